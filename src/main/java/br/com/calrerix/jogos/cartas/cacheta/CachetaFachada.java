/*
 * Mesa de cacheta: um baralho de 52 cartas, nove para cada um dos quatro jogadores, uma carta
 * aberta começa o lixo e o resto é o monte. Na sua vez o jogador compra do monte ou do lixo e
 * descarta uma carta; bate quem, depois do descarte, tem as nove em três jogos de três (trinca de
 * um valor em naipes diferentes ou sequência de um naipe, com o ás nas duas pontas). Cada jogador
 * começa a partida com 10 pontos e quem não bate perde 1; a partida acaba quando alguém chega a 0.
 * Todo cliente aplica as mesmas mensagens na mesma ordem, e o monte vem na distribuição.
 */
package br.com.calrerix.jogos.cartas.cacheta;

import br.com.calrerix.jogos.cartas.fachada.Carta;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.ComprarCartaForm;
import br.com.calrerix.jogos.cartas.form.DialogoMesaForm;
import br.com.calrerix.jogos.cartas.form.DistribuirCartasForm;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.form.JogarCartaForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CachetaFachada extends JogoFachada {

    public static final List<String> VALORES = List.of("A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K");
    public static final int PONTOS_INICIAIS = 10;

    private final Map<CadeiraMesaType, Integer> pontos = new EnumMap<>(CadeiraMesaType.class);
    private final List<Carta> monte = new ArrayList<>();
    /**
     * A carta de cima é a última.
     */
    private final List<Carta> lixo = new ArrayList<>();
    private boolean comprou;
    private String aviso = "";

    public CachetaFachada(int mesaId, CadeiraMesaType cadeiraMesaType) {
        super(mesaId, cadeiraMesaType);
    }

    /**
     * A mão da cadeira em ordem de naipe e valor.
     */
    public List<Carta> getMao(CadeiraMesaType cadeira) {
        List<Carta> mao = new ArrayList<>(maos.getOrDefault(cadeira, List.of()));
        mao.sort(Comparator.comparing((Carta carta) -> Carta.NAIPES.indexOf(carta.naipe())).thenComparing(carta -> VALORES.indexOf(carta.valor())));
        return mao;
    }

    public Carta getTopoLixo() {
        return lixo.isEmpty() ? null : lixo.get(lixo.size() - 1);
    }

    public int getQuantidadeMonte() {
        return monte.size();
    }

    public int getPontos(CadeiraMesaType cadeira) {
        return pontos.getOrDefault(cadeira, PONTOS_INICIAIS);
    }

    public boolean isComprou() {
        return comprou;
    }

    public String getAviso() {
        return aviso;
    }

    // ------------------------------------------------ regras -------------------------------------

    /**
     * Três cartas formam um jogo: mesmo valor em três naipes, ou três valores seguidos de um naipe,
     * com o ás antes do 2 ou depois do rei.
     */
    public static boolean isJogo(Carta a, Carta b, Carta c) {
        if (a.valor().equals(b.valor()) && b.valor().equals(c.valor())) {
            return a.naipe() != b.naipe() && b.naipe() != c.naipe() && a.naipe() != c.naipe();
        }
        if (a.naipe() != b.naipe() || b.naipe() != c.naipe()) {
            return false;
        }
        List<Integer> ordem = new ArrayList<>(List.of(VALORES.indexOf(a.valor()), VALORES.indexOf(b.valor()), VALORES.indexOf(c.valor())));
        Collections.sort(ordem);
        boolean seguidos = ordem.get(1) == ordem.get(0) + 1 && ordem.get(2) == ordem.get(1) + 1;
        boolean asDepoisDoRei = ordem.equals(List.of(0, 11, 12));
        return seguidos || asDepoisDoRei;
    }

    /**
     * As cartas se dividem todas em jogos de três.
     */
    public static boolean isBatida(List<Carta> cartas) {
        if (cartas.isEmpty()) {
            return true;
        }
        if (cartas.size() % 3 != 0) {
            return false;
        }
        for (int i = 1; i < cartas.size(); i++) {
            for (int j = i + 1; j < cartas.size(); j++) {
                if (isJogo(cartas.get(0), cartas.get(i), cartas.get(j))) {
                    List<Carta> resto = new ArrayList<>(cartas);
                    resto.remove(j);
                    resto.remove(i);
                    resto.remove(0);
                    if (isBatida(resto)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A carta forma um jogo com duas cartas da mão.
     */
    private static boolean isCompletaJogo(Carta carta, List<Carta> mao) {
        for (int i = 0; i < mao.size(); i++) {
            for (int j = i + 1; j < mao.size(); j++) {
                if (isJogo(carta, mao.get(i), mao.get(j))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Quantas cartas da mão combinam com esta: mesmo valor, ou mesmo naipe até dois valores de
     * distância.
     */
    private static long afinidade(Carta carta, List<Carta> mao) {
        return mao.stream().filter(outra -> outra != carta).filter(outra -> outra.valor().equals(carta.valor())
                || outra.naipe() == carta.naipe() && Math.abs(VALORES.indexOf(outra.valor()) - VALORES.indexOf(carta.valor())) <= 2).count();
    }

    // ------------------------------------------------ jogadas ------------------------------------

    public void comprar(CartaCachetaJogadorType origem) {
        if (isVezDe(getCadeiraMesaType()) && !comprou && (origem == CartaCachetaJogadorType.MONTE || !lixo.isEmpty()) && enviarAcao()) {
            ProcessamentoEnvio.getInstancia().enviar(new ComprarCartaForm(origem));
        }
    }

    public void descartar(Carta carta) {
        if (isVezDe(getCadeiraMesaType()) && comprou && maos.get(getCadeiraMesaType()).contains(carta) && enviarAcao()) {
            ProcessamentoEnvio.getInstancia().enviar(new JogarCartaForm(carta.toString(), false));
        }
    }

    @Override
    protected void distribuir() {
        List<Carta> baralho = Carta.embaralhar(VALORES);
        StringBuilder cartas = new StringBuilder();
        for (int mao = 0; mao < 4; mao++) {
            cartas.append(Carta.escrever(baralho.subList(mao * 9, mao * 9 + 9))).append(';');
        }
        cartas.append(baralho.get(36)).append(';').append(Carta.escrever(baralho.subList(37, baralho.size())));
        ProcessamentoEnvio.getInstancia().enviar(new DistribuirCartasForm(cartas.toString()));
    }

    /**
     * Compra o lixo quando ele completa um jogo, senão o monte; depois descarta a carta que bate,
     * ou a que menos combina com as outras.
     */
    @Override
    protected void jogarAutomatico() {
        List<Carta> mao = maos.get(getCadeiraMesaType());
        if (!comprou) {
            Carta topo = getTopoLixo();
            comprar(topo != null && isCompletaJogo(topo, mao) ? CartaCachetaJogadorType.LIXO : CartaCachetaJogadorType.MONTE);
            return;
        }
        for (Carta carta : mao) {
            List<Carta> resto = new ArrayList<>(mao);
            resto.remove(carta);
            if (isBatida(resto)) {
                descartar(carta);
                return;
            }
        }
        descartar(mao.stream().min(Comparator.comparingLong((Carta carta) -> afinidade(carta, mao))).orElseThrow());
    }

    // ------------------------------------------------ recebimento --------------------------------

    @Override
    public void receber(ITransmissao transmissao) {
        CadeiraMesaType de = transmissao.getCadeiraMesaType();
        switch (transmissao.getEnvioSocketType()) {
            case CHAT_MESA -> receberChat((DialogoMesaForm) transmissao);
            case DISTRIBUIR_CARTAS -> receberDistribuicao(((DistribuirCartasForm) transmissao).getCartas(), de);
            case COMPRAR_CARTA -> receberCompra(de, ((ComprarCartaForm) transmissao).getOrigem());
            case JOGAR_CARTA -> receberDescarte(de, Carta.ler(((JogarCartaForm) transmissao).getCarta()));
            case ANDAMENTO -> {
                if (((AndamentoForm) transmissao).getAndamento() == AndamentoType.AGUARDAR_JOGADORES) {
                    reiniciarPartida();
                }
                setAndamentoType(((AndamentoForm) transmissao).getAndamento());
            }
            default -> {
            }
        }
    }

    private void receberDistribuicao(String cartas, CadeiraMesaType de) {
        String[] partes = receberMaos(cartas, de);
        lixo.clear();
        lixo.add(Carta.ler(partes[4]));
        monte.clear();
        monte.addAll(Carta.lerLista(partes[5]));
        comprou = false;
        aviso = "";
        setAndamentoType(vez(proxima(de)));
    }

    private void receberCompra(CadeiraMesaType de, CartaCachetaJogadorType origem) {
        if (!isVezDe(de) || comprou || origem == CartaCachetaJogadorType.LIXO && lixo.isEmpty()) {
            return;
        }
        if (origem == CartaCachetaJogadorType.LIXO) {
            maos.get(de).add(lixo.remove(lixo.size() - 1));
        } else {
            if (monte.isEmpty()) {
                // o lixo, menos a carta de cima, volta embaralhado igual em todos os clientes
                List<Carta> volta = new ArrayList<>(lixo.subList(0, lixo.size() - 1));
                lixo.subList(0, lixo.size() - 1).clear();
                Collections.shuffle(volta, new Random(volta.toString().hashCode()));
                monte.addAll(volta);
            }
            maos.get(de).add(monte.remove(0));
        }
        comprou = true;
        liberarAcao();
    }

    private void receberDescarte(CadeiraMesaType de, Carta carta) {
        if (!isVezDe(de) || !comprou || !maos.get(de).remove(carta)) {
            return;
        }
        lixo.add(carta);
        comprou = false;
        if (!isBatida(maos.get(de))) {
            setAndamentoType(vez(proxima(de)));
            return;
        }
        aviso = getApelido(de) + " bateu!";
        for (CadeiraMesaType cadeira = proxima(de); cadeira != de; cadeira = proxima(cadeira)) {
            pontos.put(cadeira, getPontos(cadeira) - 1);
        }
        if (pontos.containsValue(0)) {
            setAndamentoType(AndamentoType.FINALIZAR_PARTIDA);
        } else {
            distribuidor = proxima(distribuidor);
            setAndamentoType(AndamentoType.AGUARDAR_JOGADORES);
        }
    }

    @Override
    protected void reiniciarPartida() {
        super.reiniciarPartida();
        pontos.clear();
        monte.clear();
        lixo.clear();
        comprou = false;
    }

    @Override
    public String mensagemFimPartida() {
        CadeiraMesaType vencedor = CadeiraMesaType.CADEIRA1;
        for (CadeiraMesaType cadeira = CadeiraMesaType.CADEIRA2; cadeira != CadeiraMesaType.CADEIRA1; cadeira = proxima(cadeira)) {
            if (getPontos(cadeira) > getPontos(vencedor)) {
                vencedor = cadeira;
            }
        }
        return "Fim da partida!\n" + (vencedor == getCadeiraMesaType() ? "Você venceu" : getApelido(vencedor) + " venceu")
                + " com " + getPontos(vencedor) + " pontos.";
    }
}
