/*
 * Estado do jogo em que o jogador está: o tipo de jogo (estático, NENHUM fora dos jogos), a
 * instância da sala ou mesa atual, os jogadores da sala, o salão escolhido e o andamento da mesa
 * com a hora da última mudança, de onde sai o tempo de cada vez. Sentar e levantar avisam o
 * servidor, refazem o filtro do recebimento e avisam a sala. Cada jogo completa as regras da mesa.
 */
package br.com.calrerix.jogos.cartas.fachada;

import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.form.LevantouCadeiraForm;
import br.com.calrerix.jogos.cartas.form.SentouCadeiraForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoRecebimento;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.excecao.ConexaoEjbException;
import br.com.calrerix.lib.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class JogoFachada {

    /**
     * Segundos que um jogador tem para agir na sua vez.
     */
    public static final int TEMPO_JOGAR_SEGUNDOS = 30;

    private static volatile JogoType jogoType = JogoType.NENHUM;
    private static volatile JogoFachada instancia;

    private volatile int mesaId;
    private volatile CadeiraMesaType cadeiraMesaType;
    /**
     * Lida pela tela e trocada pela thread do recebimento.
     */
    private final List<JogadorListaForm> listaJogadores = new CopyOnWriteArrayList<>();
    private volatile AndamentoType andamentoType = AndamentoType.AGUARDAR_JOGADORES;
    private volatile long inicioAndamento = System.currentTimeMillis();
    private int numeroSalao = 1;

    protected JogoFachada(int mesaId, CadeiraMesaType cadeiraMesaType) {
        this.mesaId = mesaId;
        this.cadeiraMesaType = cadeiraMesaType;
    }

    public static JogoType getJogoType() {
        return jogoType;
    }

    public static void setJogoType(JogoType jogoType) {
        JogoFachada.jogoType = jogoType;
    }

    public static JogoFachada getInstancia() {
        return instancia;
    }

    public static void setInstancia(JogoFachada instancia) {
        JogoFachada.instancia = instancia;
    }

    public int getMesaId() {
        return mesaId;
    }

    public CadeiraMesaType getCadeiraMesaType() {
        return cadeiraMesaType;
    }

    public List<JogadorListaForm> getListaJogadores() {
        return listaJogadores;
    }

    public AndamentoType getAndamentoType() {
        return andamentoType;
    }

    /**
     * Toda mudança de estado recomeça a contagem do tempo de jogar.
     */
    public void setAndamentoType(AndamentoType andamentoType) {
        this.andamentoType = andamentoType;
        this.inicioAndamento = System.currentTimeMillis();
    }

    public int getNumeroSalao() {
        return numeroSalao;
    }

    public void setNumeroSalao(int numeroSalao) {
        this.numeroSalao = numeroSalao;
    }

    /**
     * Conta 30 segundos para baixo desde a última mudança de estado, sem passar de zero.
     */
    public long tempoRestanteSegundosEsperarJogar() {
        long passados = (System.currentTimeMillis() - inicioAndamento) / 1000;
        return Math.max(0, TEMPO_JOGAR_SEGUNDOS - passados);
    }

    /**
     * Uma cadeira já ocupada faz do jogador um visitante daquela mesa.
     */
    public void sentarCadeira(int mesa, CadeiraMesaType cadeira) {
        long jogadorId = JogadorSingleton.getInstancia().getId();
        boolean ocupada = listaJogadores.stream()
                .anyMatch(jogador -> jogador.getMesaId() == mesa && jogador.getCadeiraMesaType() == cadeira && jogador.getJogadorId() != jogadorId);
        mudarLugar(mesa, ocupada ? CadeiraMesaType.VISITANTE : cadeira);
        iniciarMesa();
        ProcessamentoEnvio.getInstancia().enviar(new SentouCadeiraForm());
        if (jogoType == JogoType.CACHETA) {
            Aplicacao.getInstancia().gotoMesaCacheta();
        } else {
            Aplicacao.getInstancia().gotoMesaTruco();
        }
    }

    public void levantarCadeira() throws ConexaoEjbException {
        try {
            mudarLugar(0, CadeiraMesaType.NENHUM);
        } catch (RuntimeException ex) {
            throw new ConexaoEjbException(ex);
        }
        ProcessamentoEnvio.getInstancia().enviar(new LevantouCadeiraForm());
    }

    /**
     * Grava o lugar no servidor, faz o recebimento seguir a nova mesa e recarrega os jogadores.
     */
    private void mudarLugar(int mesa, CadeiraMesaType cadeira) {
        this.mesaId = mesa;
        this.cadeiraMesaType = cadeira;
        ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(), jogoType.ordinal(), mesa, cadeira.ordinal());
        try {
            ProcessamentoRecebimento.getInstancia().reiniciar();
        } catch (Exception ex) {
            Log.gerar(ex);
        }
        recarregarJogadores();
    }

    public void recarregarJogadores() {
        List<JogadorListaForm> jogadores = ConsumoRestSingleton.getInstancia().carregaListaJogador(jogoType.ordinal());
        listaJogadores.clear();
        listaJogadores.addAll(jogadores);
    }

    /**
     * Apelido de quem está sentado numa cadeira desta mesa, ou "" se ela está livre.
     */
    public String getApelido(CadeiraMesaType cadeira) {
        return new Sala4MesaFachada(mesaId).getNomeJogadorPosicao(cadeira);
    }

    /**
     * Prepara a mesa em que o jogador acabou de sentar.
     */
    protected abstract void iniciarMesa();

    /**
     * Aplica uma mensagem da mesa vinda do tópico.
     */
    public abstract void receber(ITransmissao transmissao);

    public abstract String mensagemFimPartida();

    public abstract void gravarProcessamento();

    public abstract boolean isJogoAndamento();

    public abstract boolean isVoceEstaParticipandoJogo();
}
