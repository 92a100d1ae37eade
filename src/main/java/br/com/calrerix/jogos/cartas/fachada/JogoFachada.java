/*
 * Estado do jogo em que o jogador está: o tipo de jogo (estático, NENHUM fora dos jogos), a
 * instância da sala ou mesa atual, os jogadores da sala, o salão escolhido e o andamento da mesa
 * com a hora da última mudança, de onde sai o tempo de cada vez. Sentar e levantar avisam o
 * servidor, refazem o filtro do recebimento e avisam a sala. A parte comum das mesas também fica
 * aqui: quem dá as cartas, o início e o fim da partida, a saída de um jogador, o chat e a vez do
 * jogador automático. Cada jogo completa as suas regras.
 */
package br.com.calrerix.jogos.cartas.fachada;

import br.com.calrerix.jogos.cartas.form.DialogoMesaForm;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.form.LevantouCadeiraForm;
import br.com.calrerix.jogos.cartas.form.SentouCadeiraForm;
import br.com.calrerix.jogos.cartas.thread.BackGroundThread;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoRecebimento;
import br.com.calrerix.jogos.cartas.truco.Dialogo;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.excecao.ConexaoEjbException;
import br.com.calrerix.lib.util.Log;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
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
     * Lida pela tela e trocada inteira pela thread do recebimento, para que nunca se leia pela metade.
     */
    private volatile List<JogadorListaForm> listaJogadores = new CopyOnWriteArrayList<>();
    private volatile AndamentoType andamentoType = AndamentoType.AGUARDAR_JOGADORES;
    private volatile long inicioAndamento = System.currentTimeMillis();
    private int numeroSalao = 1;
    /**
     * Linhas do chat da mesa ainda não mostradas.
     */
    private final Queue<String> chatMesa = new ConcurrentLinkedQueue<>();
    /**
     * Quem dá as cartas da mão; a cadeira 1 dá a primeira de cada partida.
     */
    protected CadeiraMesaType distribuidor = CadeiraMesaType.CADEIRA1;
    protected boolean partidaIniciada;
    /**
     * As mãos das quatro cadeiras, como vieram na distribuição e mudadas pelas jogadas.
     */
    protected final Map<CadeiraMesaType, List<Carta>> maos = new EnumMap<>(CadeiraMesaType.class);
    /**
     * Uma jogada ou distribuição deste cliente já foi enviada e ainda não voltou do tópico.
     */
    private boolean acaoEnviada;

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
        this.acaoEnviada = false;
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
     * O visitante volta para a sala, na mesa 000, sem avisar a mesa; a tela da sala é atualizada.
     */
    public void voltarSala() {
        mudarLugar(0, CadeiraMesaType.NENHUM);
        BackGroundThread.processarSala = true;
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
        listaJogadores = new CopyOnWriteArrayList<>(ConsumoRestSingleton.getInstancia().carregaListaJogador(jogoType.ordinal()));
    }

    /**
     * Apelido de quem está sentado numa cadeira desta mesa, ou "" se ela está livre.
     */
    public String getApelido(CadeiraMesaType cadeira) {
        return new Sala4MesaFachada(mesaId).getNomeJogadorPosicao(cadeira);
    }

    public Queue<String> getChatMesa() {
        return chatMesa;
    }

    public CadeiraMesaType getDistribuidor() {
        return distribuidor;
    }

    public static CadeiraMesaType proxima(CadeiraMesaType cadeira) {
        return CadeiraMesaType.values()[cadeira.ordinal() % 4 + 1];
    }

    public static CadeiraMesaType parceiro(CadeiraMesaType cadeira) {
        return proxima(proxima(cadeira));
    }

    /**
     * Dupla da cadeira: 1 para as cadeiras 1 e 3, 2 para as cadeiras 2 e 4.
     */
    public static int dupla(CadeiraMesaType cadeira) {
        return (cadeira.ordinal() + 1) % 2 + 1;
    }

    public static AndamentoType vez(CadeiraMesaType cadeira) {
        return AndamentoType.valueOf("VEZ_" + cadeira.name());
    }

    public boolean isVezDe(CadeiraMesaType cadeira) {
        return cadeira != CadeiraMesaType.VISITANTE && cadeira != CadeiraMesaType.NENHUM && andamentoType == vez(cadeira);
    }

    /**
     * Lugar da cadeira visto por este jogador; o visitante olha a mesa da cadeira 1. O jogo anda
     * para a direita.
     */
    public JogadorMesaType getJogadorMesaType(CadeiraMesaType cadeira) {
        if (cadeira == CadeiraMesaType.VISITANTE || cadeira == CadeiraMesaType.NENHUM) {
            return JogadorMesaType.VISITANTE;
        }
        CadeiraMesaType eu = isJogador() ? cadeiraMesaType : CadeiraMesaType.CADEIRA1;
        return JogadorMesaType.values()[(cadeira.ordinal() - eu.ordinal() + 4) % 4];
    }

    /**
     * Sentado numa das quatro cadeiras, e não de visitante.
     */
    public boolean isJogador() {
        return cadeiraMesaType != CadeiraMesaType.VISITANTE && cadeiraMesaType != CadeiraMesaType.NENHUM;
    }

    public boolean isMesaCompleta() {
        Sala4MesaFachada mesa = new Sala4MesaFachada(mesaId);
        return !mesa.getNomeJogadorPosicao1().isEmpty() && !mesa.getNomeJogadorPosicao2().isEmpty()
                && !mesa.getNomeJogadorPosicao3().isEmpty() && !mesa.getNomeJogadorPosicao4().isEmpty();
    }

    /**
     * Um passo da mesa, chamado pela tela a cada volta do BackGroundThread: quem dá as cartas as
     * distribui com a mesa completa, uma cadeira vazia durante a partida é a saída de um jogador, e
     * na vez deste jogador o automático joga com 15 segundos ou menos e o humano sem tempo tem a
     * jogada feita por ele.
     */
    public void processar() {
        boolean completa = isMesaCompleta();
        switch (andamentoType) {
            case CARREGAR_DADOS_JOGADORES, AGUARDAR_JOGADORES -> {
                if (partidaIniciada && !completa) {
                    setAndamentoType(AndamentoType.JOGADOR_SAIU_MESA);
                } else if (completa && cadeiraMesaType == distribuidor && !acaoEnviada) {
                    acaoEnviada = true;
                    distribuir();
                }
            }
            case JOGADOR_SAIU_MESA -> {
                if (!completa) {
                    reiniciarPartida();
                    setAndamentoType(AndamentoType.AGUARDAR_JOGADORES);
                }
            }
            case FINALIZAR_PARTIDA -> {
            }
            default -> {
                long tempo = tempoRestanteSegundosEsperarJogar();
                if (!completa) {
                    setAndamentoType(AndamentoType.JOGADOR_SAIU_MESA);
                } else if (isVezDe(cadeiraMesaType) && !acaoEnviada && (tempo == 0 || tempo <= 15 && JogadorSingleton.getInstancia().isAutomatico())) {
                    jogarAutomatico();
                }
            }
        }
    }

    /**
     * Marca a jogada deste cliente como enviada; falso se uma já estava a caminho.
     */
    protected boolean enviarAcao() {
        if (acaoEnviada) {
            return false;
        }
        acaoEnviada = true;
        return true;
    }

    protected void liberarAcao() {
        acaoEnviada = false;
    }

    /**
     * Linha do chat da mesa: vai para o histórico e para o balão de quem enviou.
     */
    protected void receberChat(DialogoMesaForm dialogo) {
        CadeiraMesaType de = dialogo.getCadeiraMesaType();
        String apelido = de == CadeiraMesaType.VISITANTE ? "Visitante" : getApelido(de);
        chatMesa.add(Dialogo.formatarMensagemChat(apelido, dialogo.getMensagem()));
        switch (getJogadorMesaType(de)) {
            case VOCE -> Dialogo.balaoVoce = dialogo.getMensagem();
            case OPONENTE_DIREITA -> Dialogo.balaoOponenteDireita = dialogo.getMensagem();
            case PARCEIRO -> Dialogo.balaoParceiro = dialogo.getMensagem();
            case OPONENTE_ESQUERDA -> Dialogo.balaoOponenteEsquerda = dialogo.getMensagem();
            case VISITANTE -> Dialogo.balaoVisitante = dialogo.getMensagem();
        }
    }

    /**
     * Prepara a mesa em que o jogador acabou de sentar.
     */
    protected void iniciarMesa() {
        reiniciarPartida();
        chatMesa.clear();
        Dialogo.balaoVoce = Dialogo.balaoOponenteDireita = Dialogo.balaoParceiro = Dialogo.balaoOponenteEsquerda = Dialogo.balaoVisitante = "";
        setAndamentoType(AndamentoType.AGUARDAR_JOGADORES);
    }

    /**
     * Fecha a partida acabada para este jogador: a mesa volta a esperar e, completa, começa outra.
     */
    public void gravarProcessamento() {
        if (andamentoType == AndamentoType.FINALIZAR_PARTIDA) {
            reiniciarPartida();
            setAndamentoType(AndamentoType.AGUARDAR_JOGADORES);
        }
    }

    public boolean isJogoAndamento() {
        return partidaIniciada && andamentoType != AndamentoType.FINALIZAR_PARTIDA && andamentoType != AndamentoType.JOGADOR_SAIU_MESA;
    }

    public boolean isVoceEstaParticipandoJogo() {
        return partidaIniciada && isJogador();
    }

    /**
     * Zera a partida: pontos, cartas, e a cadeira 1 volta a dar as cartas.
     */
    protected void reiniciarPartida() {
        partidaIniciada = false;
        distribuidor = CadeiraMesaType.CADEIRA1;
        maos.clear();
    }

    /**
     * Começa a mão dada pela cadeira de: fecha a partida acabada, lê as quatro mãos (separadas por
     * ";") e devolve as partes da distribuição, de que o resto é de cada jogo.
     */
    protected String[] receberMaos(String cartas, CadeiraMesaType de) {
        gravarProcessamento();
        String[] partes = cartas.split(";");
        for (int mao = 0; mao < 4; mao++) {
            maos.put(CadeiraMesaType.values()[mao + 1], Carta.lerLista(partes[mao]));
        }
        distribuidor = de;
        partidaIniciada = true;
        return partes;
    }

    /**
     * Quem dá as cartas embaralha e envia a distribuição.
     */
    protected abstract void distribuir();

    protected abstract void jogarAutomatico();

    /**
     * Aplica uma mensagem da mesa vinda do tópico.
     */
    public abstract void receber(ITransmissao transmissao);

    public abstract String mensagemFimPartida();
}
